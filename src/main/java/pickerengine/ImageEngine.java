package pickerengine;

/**
 * The picker's image loader. The picker hands the choice to the system's own picker and camera,
 * which show their own thumbnails, so there is nothing for it to load.
 */
public class ImageEngine {

    public ImageEngine() {
    }
}
