package unnamed;

/** The photo picker's image loader, through Glide (the picker's thumbnails). */
public class GlideImageEngine {
}
