/*
 * Loads an ImageIcon from a resource name, which Class.getResource resolves relative to this
 * class's package when the name is not absolute.
 */
package osa.attribute.atgrammar.gui.images;

import java.net.URL;

import javax.swing.ImageIcon;

public class ImageLoader
{
    public static final Class loader = new ImageLoader().getClass();

    public ImageLoader() {}

    public static ImageIcon loadImage(String image_file_name)
    {
        URL image_url = loader.getResource(image_file_name);
        ImageIcon icon = new ImageIcon(image_url);
        return icon;
    }
}
