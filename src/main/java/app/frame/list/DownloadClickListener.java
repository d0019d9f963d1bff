package app.frame.list;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Starts one download per tap; the adapter-wide downloading flag allows only one download at a
 * time across all rows.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final FrameAdapter adapter;
    public final int position;
    public final FrameAdapter.FrameViewHolder holder;
    public final String folderName;
    public final String fileName;
    public DownloadClickListener(FrameAdapter frameAdapter, int i, FrameAdapter.FrameViewHolder holder, String folderName, String fileName) {
        this.adapter = frameAdapter;
        this.position = i;
        this.holder = holder;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View view) {
        FrameAdapter frameAdapter = adapter;
        int position = this.position;
        frameAdapter.downloadUrl = frameAdapter.items.get(position).fileUrl;
        if (adapter.downloading)
            Toast.makeText(adapter.activity, "Please wait until another download is complete.", Toast.LENGTH_SHORT).show();
        else {
            adapter.downloading = true;
            holder.progressBar.setMax(100);
            holder.progressBar.setProgress(0);
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.percentageText.setVisibility(View.VISIBLE);
            String url = adapter.downloadUrl;
            String dirPath = FrameAdapter.getFrameDirectory("Frame", folderName);
            String fileName = this.fileName;
            d.f.l.d_2 req = new d.f.l.d_2(url, dirPath, fileName);
            final d.f.l.a request = new d.f.l.a(req);
            request.k = new d.f.c_2() {};
            request.l = new d.f.b_2() {};
            // i is assigned inside the try on every path that does not throw, so it is always set
            // before it is stored below.
            int i;
            String dirPath1 = request.a_4;
            String requestDir = request.b;
            String fileName1 = request.c;
            String sep = File.separator;
            // The id comes from the request's three string fields joined with the platform
            // separator, so the same fields always give the same id.
            String url1 = dirPath1 + sep + requestDir + sep + fileName1;
            try {
                MessageDigest m = MessageDigest.getInstance("MD5");
                m.update(url1.getBytes("UTF-8"));
                byte[] digest = m.digest();
                // Each byte becomes two lowercase hex digits: 0x0A is padded to "0a", so the 16
                // digest bytes always give 32 characters.
                StringBuffer hexString = new StringBuffer();
                for (byte aDigest : digest) {
                    i = 0xFF & aDigest;
                    if (i < 0x10)
                        hexString.append("0");
                    hexString.append(Integer.toHexString(i));
                }
                // The id is the String hashCode of that hex text, so different paths can still
                // share an id.
                i = hexString.toString().hashCode();
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("NoSuchAlgorithmException", e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException", e);
            }
            request.m = i;
            d.f.k.b_2 downloader = d.f.k.b_2.a();
            // The request is stored under the same id it carries in request.m.
            downloader.a.put(i, request);
            d.f.f_2 downloadPriority = d.f.f_2.QUEUED;
            request.n = downloadPriority;
            request.d_5 = downloader.b.incrementAndGet();
            request.e = ((d.f.g.b_2) d.f.g.a.a().a).a.submit(new d.f.k.c_2(request));
        }
    }
}
