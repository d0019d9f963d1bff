package app.listeners;

import app.frame.list.FrameListConfig;

import create.photocollage.gamiphotoeditor.activities.MainActivity;

public class SettingsValueListener implements d.c.b.q.b_2 {
    @Override
    public void a(Object value) {
        // The value is cast to String, so any other type throws ClassCastException.
        FrameListConfig.listUrl = (String) value;
    }

    public SettingsValueListener(MainActivity activity) {}
}
