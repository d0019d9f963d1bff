package app.sticker.model;

/**
 * Holds four public strings that describe one sticker category, with no behavior.
 */
public class StickerInfo {
   public String smallThumb;
   public String bigThumb;
   public String zipUrl;
   public String categoryName;
}
