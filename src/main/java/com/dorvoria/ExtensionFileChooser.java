/*
 * A file chooser enforces a fixed list of file extensions for a GraphContainer, which supplies the
 * extension parsing and the message boxes. When saving, a name without an accepted extension gets
 * the first listed extension appended, and replacing an existing file needs confirmation. When
 * opening, a missing or unlisted extension shows the stored message and keeps the dialog open.
 */
package com.dorvoria;

import com.cydevia.editors.ExtFileFilter;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class ExtensionFileChooser extends JFileChooser
{
    static final long serialVersionUID = -1990826948632598116L;
    private String m_sMessage;
    private String m_sExtension[];
    private final String inMessage;
    private final String inExt[];
    private final GraphContainer graphContainer;
        /**
         * Example: saving "chart" through a filter listing xml and gr returns "chart.xml", while
         * "chart.XML" comes back unchanged because the match ignores case; a filter with no
         * extensions leaves the name alone.
         */
        public File getSelectedFile()
        {
            File selectedFile = super.getSelectedFile();
            String sExt;
            // The extension is only adjusted when saving through an ExtFileFilter.
            if(selectedFile != null && getDialogType() == JFileChooser.SAVE_DIALOG && (getFileFilter() instanceof ExtFileFilter))
            {
                sExt = graphContainer.getExtension(selectedFile);
                String sExts[] = ((ExtFileFilter)getFileFilter()).getExtensions();
                if(sExt != null && !sExt.equals(""))
                {
                    for(int i = 0; i < sExts.length; i++)
                        if(sExt.equalsIgnoreCase(sExts[i]))
                            return selectedFile;
                }

                // append the filter's default extension when saving
                if(sExts.length != 0)
                    selectedFile = new File((new StringBuffer()).append(selectedFile.getPath()).append(".").append(sExts[0]).toString());
            }
            return selectedFile;
        }
        public void approveSelection()
        {
            // This goes through the overridden getSelectedFile, so a save name may already carry
            // the filter's extension before the checks below.
            File selectedFile = getSelectedFile();
            String sExt;
            if(selectedFile == null)
            {
                graphContainer.showMessageBox(m_sMessage);
                return;
            }
            sExt = graphContainer.getExtension(selectedFile);
            if(getDialogType() == JFileChooser.SAVE_DIALOG)
            {
                int nCheckExt = 0;
                if(sExt == null)
                    nCheckExt = 1;
                if(nCheckExt == 0)
                {
                    // nCheckExt ends at 0 only if some entry matches and breaks. For sExt "png"
                    // and the list gif, png, index 0 sets it to 1 and index 1 resets it to 0. An
                    // empty list leaves it at 0.
                    for(int i = 0; i < m_sExtension.length; i++)
                        if(sExt.equalsIgnoreCase(m_sExtension[i]))
                        {
                            nCheckExt = 0;
                            break;
                        } else
                        {
                            nCheckExt = 1;
                        }

                }
                if(nCheckExt != 0)
                    selectedFile = new File((new StringBuffer()).append(selectedFile.getPath()).append(".").append(m_sExtension[0]).toString());
                // Overwriting needs confirmation. Any answer other than yes keeps the dialog open.
                if(selectedFile.exists())
                {
                    int result = graphContainer.showYesNoMessageBox((new StringBuffer()).append("\t \" ").append(selectedFile.getName()).append(" \" ").append("is already exists in this folder. Do u want to replace it?").toString());
                    if(result != JOptionPane.YES_OPTION)
                        return;
                }
                // The adjusted name is stored so that super.approveSelection and later callers of
                // getSelectedFile see the file with its extension.
                setSelectedFile(selectedFile);
            } else
            {
                int nCheckExt = 0;
                if(sExt == null)
                    nCheckExt = 1;
                if(nCheckExt == 0)
                {
                    for(int i = 0; i < m_sExtension.length; i++)
                        if(sExt.equalsIgnoreCase(m_sExtension[i]))
                        {
                            nCheckExt = 0;
                            break;
                        } else
                        {
                            nCheckExt = 1;
                        }

                }
                if(nCheckExt != 0)
                {
                    graphContainer.showMessageBox(m_sMessage);
                    return;
                }
            }
            super.approveSelection();
        }
    /**
     * The message and extension list are kept as given; whenever a name lacks a listed extension,
     * entry 0 of the list is what gets appended.
     */
    ExtensionFileChooser(final GraphContainer container, final String message, final String ext[])
    {
        super();
        graphContainer = container;
        inMessage = message;
        inExt = ext;
        m_sMessage = inMessage;
        m_sExtension = inExt;
    }
}
