/*
 * Maps each pixel's luma onto a gray between 128 and 224, keeping its alpha, so filtered images
 * come out light and low-contrast.
 */
package com.cydevia.common;

import java.awt.image.RGBImageFilter;

/** Gray scale filter.
  */
public class RGBGrayScaleFilter extends RGBImageFilter {
    /** Ctor.
      */
    public RGBGrayScaleFilter(){
        // Valid because filterRGB ignores x and y, so palette entries can be filtered instead of
        // every pixel.
        canFilterIndexColorModel = true;
    }

    /**Interface implementation.
      */
    public int filterRGB(int x, int y, int rgb){
        final int gray_level_start = 128;
        final int gray_level_finish = 224;
        double dLuma = (((rgb & 0x00FF0000) >> 16) * 0.2998 +
            ((rgb & 0x0000FF00) >> 8) * 0.5868 +
            (rgb & 0x000000FF) * 0.1134);
        int iLuma = Math.min((int)(dLuma), 0xFF);
        // Black (luma 0) gives 128; white gives 128 + 255*96/255 = 224.
        int iGrayLevel = gray_level_start +
            (iLuma * (gray_level_finish - gray_level_start) / 0xFF);
        return (rgb & 0xFF000000) + (iGrayLevel << 16) +
            (iGrayLevel << 8) + iGrayLevel;
    }
}
