package app.sticker.model;

/**
 * Empty class with no fields, so an instance carries only its identity.
 */
public class StickerItem {
}
