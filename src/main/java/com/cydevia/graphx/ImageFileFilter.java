/*
 * Swing file-chooser filter that shows every directory plus any file whose lowercased extension is
 * one of six image suffixes, using getExtension to pull that suffix.
 */
package com.cydevia.graphx;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ImageFileFilter extends FileFilter
{
    
    /**
     * These are compared with equals against an already lowercased extension, so they must stay
     * lowercase.
     */
    String tiff="tiff";
    String tif="tif";
    String gif="gif";
    String jpeg="jpeg";
    String jpg="jpg";
    String png="png";

    public ImageFileFilter()
    {
    }

    //accept all directories and all gif, tiff, tif, jpg, jpeg or png files.
    public boolean accept(File f)
    {
        // Directories pass regardless of name so the chooser can still browse into folders.
        if (f.isDirectory())
        {
            return true;
        }

        String extension = getExtension(f);
        if (extension != null)
        {
            if (extension.equals(tiff) ||
                extension.equals(tif) ||
                extension.equals(gif) ||
                extension.equals(jpeg) ||
                extension.equals(jpg) ||
                extension.equals(png))
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        return false;
    }

    //The description of this filter
    public String getDescription()
    {
        return "Images";
    }

    public String getExtension(File f)
    {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');

        // Rejects a leading dot (".png" gives null) and a trailing dot ("photo." gives null);
        // "Photo.JPG" has i=5 and yields "jpg".
        if (i > 0 &&  i < s.length() - 1)
        {
            ext = s.substring(i + 1).toLowerCase();
        }
        
        return ext;
    }
}
