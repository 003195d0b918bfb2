package com.cydevia.graphx;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

public class ImagePreview extends JComponent
					      implements PropertyChangeListener {
  
	ImageIcon thumbnail = null;
	File file = null;

	public ImagePreview(JFileChooser jfc) {
		setPreferredSize(new Dimension(100, 50));
		jfc.addPropertyChangeListener(this);
	}

  public void loadImage() {
    
    // if file is null, then set the thumbnail to null too
    if (file == null) {
		  thumbnail = null;
      return;    
    }
    
    // load the thumbnail from file
    ImageIcon tmpIcon = new ImageIcon(file.getPath());
    
    if (tmpIcon == null) return;
      
    // check the width and set the thumbnail
		if (tmpIcon.getIconWidth() > 90) {
			thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(90, -1, Image.SCALE_DEFAULT));
		} else { //no need to miniaturize
			thumbnail = tmpIcon;
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		boolean update = false;
		String prop = e.getPropertyName();
			
		//If the directory changed, don't show an image.
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
			file = null;
			update = true;
			
		//If a file became selected, find out which one.
		} else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
			file = (File) e.getNewValue();
			update = true;
		}

    //Update the preview accordingly.
		if (update) {
			thumbnail = null;
			if (isShowing()) {
				loadImage();
				repaint();
			}
		}
	}

	protected void paintComponent(Graphics g) {
    
    // load the thumbnail icon if not loaded
    if(thumbnail == null){
      loadImage();
    }
    
		if (thumbnail != null) {
			int x = getWidth()/2 - thumbnail.getIconWidth()/2;
			int y = getHeight()/2 - thumbnail.getIconHeight()/2;

			if(y < 0){
				y = 0;
			}

			if(x < 5){
				x = 5;
			}
			thumbnail.paintIcon(this, g, x, y);
		}
	}
}
