package com.cydevia.common;

import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

/** A class for saving an image to stream.
  */
public abstract class ImageEncoder implements ImageConsumer{
    /** Image producer.
     */
    private ImageProducer m_imageProducer = null;
    /** Output stream.
     */
    protected OutputStream m_outputStream = null;
    /** Image width.
     */
    private int m_iWidth = -1;
    /** Image height.
     */
    private int m_iHeight = -1;
    /** Image encoding hints.
     */
    private int m_iHintflags = 0;
    /** Flag that indicates if the encoder has been started.
     */
    private boolean m_bStarted = false;
    /** Flag that indicates that encoder has started encoding.
     */
    private boolean m_bEncoding = false;
    /** I/O exception, which occured during image encoding.
     */
    private IOException m_IOException = null;
    /** Default color model.
     */
    private static final ColorModel m_colorModel = ColorModel.getRGBdefault();
    /** Properties.
     */
    private Hashtable m_hashProps = null;

    /** Ctor.
      * @param image Image to be saved to stream.
      * @param out Stream to which the image should be saved.
      * @exception IOException If an exception occurs.
      */
    public ImageEncoder(Image image, OutputStream out) throws IOException{
        this(image.getSource(), out);
    }

    /** Ctor.
      * @param ip Image producer.
      * @param out Stream to which the image should be saved.
      */
    public ImageEncoder(ImageProducer ip, OutputStream out) throws IOException{
        super();
        m_imageProducer = ip;
        m_outputStream = out;
    }

    /** Signals the start of encoding process.
     */
    abstract void EncodeStart(int width, int height) throws IOException;
    /** Encodes the following chunk of pixels.
     */
    abstract void EncodePixels(int x, int y, int w, int h, int[] rgbPixels,
                               int off, int scansize) throws IOException;
    /** Signals the end of encoding process.
     */
    abstract void EncodeDone() throws IOException;

    /** Starts the encoding process.
     */
    public synchronized void Encode() throws IOException{
        // The flag is set before startProduction because a producer may deliver the whole image on
        // this thread and call Stop first. The loop then ends without waiting.
        m_bEncoding = true;
        m_IOException = null;
        m_imageProducer.startProduction(this);
        while(m_bEncoding){
            try{
                // wait releases the monitor so the synchronized Stop can run. Interrupts are
                // ignored and the loop keeps waiting.
                wait();
            }catch (InterruptedException e){};
        }
        // An error recorded by the consumer callbacks is rethrown here, in the caller's thread.
        if (m_IOException != null){
            throw m_IOException;
        }
    }

    private int m_iaryAccumulator[] = null;

    private void EncodePixelsWrapper(int x, int y, int w, int h,
                                     int[] rgbPixels, int off, int scansize)
    throws IOException{
        // EncodeStart is deferred to the first pixels, by which time setDimensions and setHints
        // have supplied size and order.
        if (!m_bStarted){
            m_bStarted = true;
            EncodeStart(m_iWidth, m_iHeight);
            // Without top-down delivery the whole image is collected first.
            if ((m_iHintflags & TOPDOWNLEFTRIGHT)==0){
                // One int per pixel, e.g. 100x50 gives 5000 entries.
                m_iaryAccumulator = new int[m_iWidth * m_iHeight];
            }
        }
        if (m_iaryAccumulator != null){
            for (int iRow = 0; iRow < h; iRow++){
                // Source row iRow starts at off + iRow*scansize. With width 100, x=10 and y=3, the
                // first row lands at index 310.
                System.arraycopy(rgbPixels, iRow*scansize + off,
                    m_iaryAccumulator, (y + iRow)*m_iWidth + x, w);
            }
        } else {
            EncodePixels(x, y, w, h, rgbPixels, off, scansize);
        }
    }

    private void EncodeFinish() throws IOException{
        if (m_iaryAccumulator != null){
            // The collected image goes out as one block whose scansize equals the width.
            EncodePixels(0, 0, m_iWidth, m_iHeight,
                m_iaryAccumulator, 0, m_iWidth);
            m_iaryAccumulator = null;
        }
    }

    private synchronized void Stop(){
        // Wakes the thread blocked in Encode.
        m_bEncoding = false;
        notifyAll();
   }

   // ImageConsumer methods
   /** Interface implementation. */
   public void setDimensions(int width, int height){
       m_iWidth = width;
       m_iHeight = height;
   }
   /** Interface implementation. */
   public void setProperties(Hashtable props){
       m_hashProps = props;
   }
   /** Interface implementation. */
   public void setColorModel(ColorModel model){
   }
   /** Interface implementation. */
   public void setHints(int hintFlags){
       m_iHintflags = hintFlags;
   }
   /** Interface implementation. */
   public void setPixels(int x, int y, int w, int h, ColorModel model,
       byte pixels[], int off, int scansize){
       // Byte pixels are colour-map indices. Each row is converted to default RGB and sent as a
       // block one pixel high.
       int convPixels[] = new int[w];
       for (int y0 = 0; y0 < h; y0++){
           int baseAddr = off + y0*scansize;
           for (int i = 0; i < w; i++){
               // The mask keeps indices 128..255 from turning negative.
               int ndx = pixels[baseAddr + i] & 0xFF;
               convPixels[i]= model.getRGB(ndx);
           }
           try{
               EncodePixelsWrapper(x, y + y0, w, 1, convPixels, 0, w);
           }catch (IOException e){
               m_IOException = e;
               Stop();
               // Delivery stops after the first write error.
               return;
           }
       }
   }
   /** Interface implementation. */
    public void setPixels(int x, int y, int w, int h, ColorModel model,
        int pixels[], int off, int scansize){
        // An identity match with the default RGB model passes pixels through unchanged; any other
        // model is converted row by row.
        if (model == m_colorModel){
            try{
                EncodePixelsWrapper(x, y, w, h, pixels, off, scansize);
            }catch (IOException e){
                m_IOException = e;
                Stop();
            }
        } else {
            int convPixels[] = new int[w];
            for (int y0 = 0; y0 < h; y0++){
                int baseAddr = off + y0*scansize;
                for (int i = 0; i < w; i++){
                    convPixels[i]= model.getRGB(pixels[baseAddr + i]);
                }
                try{
                    EncodePixelsWrapper(x, y + y0, w, 1, convPixels, 0, w);
                }catch (IOException e){
                    m_IOException = e;
                    Stop();
                    return;
                }
            }
        }
    }
    /** Interface implementation. */
    public void imageComplete(int status){
        // Detached first so no further callbacks arrive while finishing.
        m_imageProducer.removeConsumer(this);
        // An aborted image skips EncodeFinish and EncodeDone and reports an error instead.
        if (status == ImageConsumer.IMAGEABORTED){
            m_IOException =
                new IOException(ResourceManager.getString(ResourceManager.COMMON, "MSG_TEXT_IMAGE_ABORTED"));
        } else {
            try{
                EncodeFinish();
                EncodeDone();
            }catch (IOException e){
                m_IOException = e;
            }
        }
        // Always reached, so Encode is released on success, abort and failure alike.
        Stop();
    }
}
