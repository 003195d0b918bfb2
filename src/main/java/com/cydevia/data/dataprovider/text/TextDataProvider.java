package com.cydevia.data.dataprovider.text;

import com.cydevia.data.dataprovider.AbstractDataProvider;
import com.cydevia.data.dataprovider.DataEvent;
import com.cydevia.data.dataprovider.Record;
import com.cydevia.data.dataprovider.Table;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.Vector;

/**
	TextDataProvider is a data provider that connects to text files.
	It extends <code>AbstractDataProvider</code> abstract class.
*/
public class TextDataProvider extends AbstractDataProvider {
	private String skippedColumns = "";
	private transient String filePath = "";
	private transient String fileURL = "";
	private boolean fetchNext = false;
	private transient boolean urlConnectionEnabled = false;
	protected transient boolean forInput = false;
	protected transient InputStream in = null;
	protected transient OutputStream out = null;

	public static String DEFAULT_ROW_SEPARATOR = new String("\n");
        public static String DEFAULT_COLUMN_SEPARATOR = new String(",");
	public static String DEFAULT_TEXT_QUALIFIER = new String("");

	public TextDataProvider(){
		licenseChecker.setUserName("TextDataProvider");
		licenseChecker.setLicenseKey(":sJQYSVQelSIPXRUPdkbcOifQOiQgjXfTPRfNTRlJZcaiWSUikHj");
	}
	/**
	  Returns true if it is a cursor fetch operation. Otherwise it returns false;
	*/
	public boolean isFetchNext(){
		return fetchNext;
	}
	/**
	  Gets the value of the File property.
	  File property specifies the physical location of the text file.
	*/
	public String getFile(){
		return filePath;
	}
	/**
	  Gets the URL property.
	  URL property specifies the physical URL of the file. It is valid only
	  if URLConnectionEnabled property is set to true.
	*/
	public String getURL(){
		return fileURL;
	}
	/**
	  Saves the modified data to the underlying text file.
	*/
	public void save(){
		// The current index is captured before the file is reopened so that the change event can
		// report both the old and the new position.
		int oldIndex = this.currentIndex;
		// Closes whichever stream was opened last, then reopens the file for output before
		// writing.
		if( close() && open(false) ){
			if( saveData(out) ){
				dataChanged(DataEvent.SAVEDATA, oldIndex,this.currentIndex);
				// Reloads the file that was just written, which leaves the provider reading again.
				retrieve();
			}
		}
	}
	/**
	  Sets the URL property.
	  URL property specifies the physical URL of the file. It is valid only
	  if URLConnectionEnabled property is set to true.
	*/
	public void setURL(String _fileURL){
		String old = getURL();
		fileURL = _fileURL;
		firePropertyChange("URL",old,_fileURL);
	}
	/**
	  Sets the value of the SkippedColumns property.
	  SkippedColumns property specifies the comma separated columns values 
	  that must be ignored during the data fetch operation.
	*/
	public void setSkippedColumns(String _skippedColumns){
		// A null value is ignored, so the property never holds null.
		if( _skippedColumns == null ) return;
		String old = getSkippedColumns();
		skippedColumns = _skippedColumns;
		firePropertyChange("SkippedColumns",old,_skippedColumns);
	}
	/**
	  Sets the value of the File property.
	  File property specifies the physical location of the text file.
	*/
	public void setFile(String _filePath){
		String old = getFile();
		filePath = _filePath;
		firePropertyChange("File",old,_filePath);
	}
	/**
	  Retrieves the data from underlying text file.
	*/
	public void retrieve(){
		// close() releases only the stream of the last open direction, so a previous output stream
		// is closed before reading starts.
		if( close() && open(true) ){
			retrieveData(in);
		}
	}
	/**
	  Returns true if the data must be fetched using URL.
	  A value of false means that the File property is used.
	*/
	public boolean isURLConnectionEnabled(){
		return urlConnectionEnabled;
	}
	/**
	  Closes the text file.
	*/
	public boolean close(){
		try{
			// Only the stream for the direction recorded by the last successful open() is closed;
			// the other one is left untouched.
			if( forInput){
				if( in!= null ){
					in.close();
					in = null;
				}
			}
			else {
				if( out!= null ){
					out.close();
					out = null;
				}
			}
		} 
		catch (Exception ex){
			System.out.println("Error in closing stream : " + ex.getMessage());
			return false;
		}
		return true;
	}
	/**
	  Opens the text file for input or output.
	*/
	public boolean open(boolean forInput){
		try {
			if( urlConnectionEnabled ){
				java.net.URL url = new java.net.URL( fileURL );
				URLConnection urlCon = url.openConnection();
				if( forInput ){
					in = urlCon.getInputStream();
				}
				else {
					urlCon.setDoOutput(true);
					out = urlCon.getOutputStream();
				}
			}
			else{
				File file = new File( filePath );
				if( forInput ){
					in = new FileInputStream( file );
				}
				else {
					// Opening a FileOutputStream truncates an existing file, so the whole table
					// must be written again.
					out = new FileOutputStream( file );
				}
			}
			// The direction is recorded only after the stream was obtained, so a failed open keeps
			// the previous value.
			this.forInput = forInput;
		}
		catch(Exception ex){
			System.out.println("Error in opening stream : " + ex.getMessage());
			return false;
		}
		return true;
	}
	/**
	  Returns the skipped columns property.
	*/
	public String getSkippedColumns(){ return skippedColumns; }
	/**
	  Saves the modified data records to the underlying text file.
	*/
	public boolean saveData(OutputStream out){
		try {
			exportToText(out);
		}
		catch (Exception ex){
			System.out.println("Exception occurred while saving data : " + ex.getMessage() );
			return false;
		}
		return true;
	}
	/**
	  Sets the URLConnectionEnabled property.
	  URLConnectionEnabled property specifies if data fetching must be done via
	  File or URL.
	*/
	public void setURLConnectionEnabled(boolean _urlConnectionEnabled){
		boolean oldUrlConnectionEnabled = isURLConnectionEnabled();
		urlConnectionEnabled = _urlConnectionEnabled;
		firePropertyChange("URLConnectionEnabled",
			new Boolean(oldUrlConnectionEnabled),
			new Boolean(urlConnectionEnabled));
	}
	/**
	  Retrieves the data from specified input stream.
	*/
	public boolean retrieveData(InputStream in){
		try{
			boolean firstRowAsColumnNames = isFirstRowAsColumnNames();
			String rowSeparator = getRowSeparator();
			String columnSeparator = getColumnSeparator();
			String delimiter = getTextQualifier();
			boolean columnsDelimited = isColumnsDelimited();
			boolean appendDataOnFetchNext = isAppendDataOnFetchNext();
                        int skippedRowsCount = getSkippedRows();

			int maxColumnsCount = 0;
			int rowsRetrieved = 0;

         		int ch;
			boolean enclosed = false;
                        int rowPrev = -1;
                        int fetchCount = getFetchSize();
                        // Index of the current column within the row
                        int currentRowLength = 0;

			Vector newRows = new Vector();
			Vector newRowData = new Vector();
			String bufferedData = "";
			String columnData = "";
                        int[] skipColumns = AbstractDataProvider.parseInt(skippedColumns);
                        boolean skip = false;
                        int[] columnsWidth = AbstractDataProvider.parseInt(getColumnsWidth());

			// Bytes are decoded in the platform charset, the one saveData writes with, and a char is
			// appended once its bytes are complete; nothing past it is read, so nextData goes on
			// from there. bufferedData holds the text since the last boundary, and columnData holds
			// the current field.
			CharsetDecoder decoder = Charset.defaultCharset().newDecoder()
				.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
			ByteBuffer bytes = ByteBuffer.allocate(16);
			CharBuffer chars = CharBuffer.allocate(16);
			while( (ch = in.read()) != -1 ){
				decoder.decode(bytes.put((byte)ch).flip(), chars, false);
				bytes.compact();
				if( chars.position() == 0 ) continue;
				String text = chars.flip().toString();
				chars.clear();
				bufferedData += text;
	                columnData += text;

				/**
				Check for the delimited string.  The string is assumed to be
				closed if all the string up to the current point is enclosed within
				the delimiter. 
				*/
				if( columnsDelimited &&
				    delimiter.length() > 0 && bufferedData.endsWith(delimiter) ){
					// Startes/Ends with delimiter
					enclosed = !enclosed;
					// The qualifier is removed from the field text. bufferedData is reset so the
					// same qualifier cannot match a second time.
					if( columnData.endsWith(delimiter) ){
						columnData = columnData.substring(0,       columnData.length() - delimiter.length());
					}
					bufferedData = ""; // Reset the buffered data string
				}

				// Don't get the column data if string is in enclosed mode.
				if( enclosed ) continue;

				// A row separator is checked before the column separator, so it always ends the
				// row even inside a delimited line.
				if( bufferedData.endsWith(rowSeparator) ){
					// Rows before the SkippedRows count are read and counted but dropped. The skip
					// applies only to the first retrieve, not to fetchNext.
					if( fetchNext || rowsRetrieved >= skippedRowsCount ){
                                            // currentRowLength is the index of the field being
                                            // closed. A field is dropped when that index is listed
                                            // in SkippedColumns.
                                            for( int i=0; i< skipColumns.length; i++ ){
                                                if( currentRowLength == skipColumns[i] ){
                                                    skip = true;
                                                    break;
                                                }
                                            }
                                            if( skip ){
                                                skip = false;
                                            }
                                            else {
                        						// Strips the separator from the end of the field,
                        						// e.g. "b\n" becomes "b".
                        						columnData = columnData.substring(0,       columnData.length() - rowSeparator.length());
                        						// In fixed-width mode an empty field after the last listed width is not a column.
                        						if( columnsDelimited || currentRowLength < columnsWidth.length || columnData.length() > 0 )
		                        				newRowData.addElement( columnData );
                                            }
                                            newRows.addElement(newRowData);
                                            // The widest row is tracked so that every row can be
                                            // padded to the same width later.
                                            maxColumnsCount = Math.max(maxColumnsCount, newRowData.size());
                                        }
                                        currentRowLength = 0;
					rowsRetrieved++;
					newRowData = new Vector();
					columnData = "";
					bufferedData = "";
                                        // In a first retrieve the skipped rows count toward
                                        // rowsRetrieved. With FetchSize 10 and SkippedRows 2,
                                        // reading stops after 12 rows. The stream stays open so
                                        // nextData() can continue.
                                        if( fetchCount > 0 ){
                						if( ( fetchNext && fetchCount <= rowsRetrieved ) || 
                							( !fetchNext && fetchCount + skippedRowsCount <= rowsRetrieved ) 
                                                            )
                                            break;
                                        }
				} 
				else if( columnsDelimited ){
					if( bufferedData.endsWith(columnSeparator) ){
                                            for( int i=0; i< skipColumns.length; i++ ){
                                                if( currentRowLength == skipColumns[i] ){
                                                    skip = true;
                                                    break;
                                                }
                                            }
                                            if( skip ){
                                                skip = false;
                                            }
                                            else {
                                                columnData = columnData.substring(0,       columnData.length() - columnSeparator.length());
                                                newRowData.addElement( columnData );
                                            }
                                            currentRowLength++;
		        	      	        columnData = "";
						bufferedData = "";
					}
				}	
				else {
					// Width type
                                        if( currentRowLength < columnsWidth.length && 
                                        	columnData.length() == columnsWidth[currentRowLength] ){

                                            // In fixed-width mode a field ends when its length
                                            // reaches the width given for its index. With widths
                                            // "3,5", "abcdefgh" gives "abc" and "defgh". Text past
                                            // the listed widths collects until the row separator.
                                            for( int i=0; i< skipColumns.length; i++ ){
                                                if( currentRowLength == skipColumns[i] ){
                                                    skip = true;
                                                    break;
                                                }
                                            }
                                            if( skip ){
                                                skip = false;
                                            }
                                            else {
                                        		newRowData.addElement( columnData );
                                            }
                                            currentRowLength++;
			        	      	    columnData = "";
						bufferedData = "";
                                        }
				}

			}
                        // A last field without a trailing row separator is still kept.
                        if( columnData.length() > 0 ){
                            for( int i=0; i< skipColumns.length; i++ ){
                                if( currentRowLength == skipColumns[i] ){
                                    skip = true;
                                    break;
                                }
                            }
                            if( skip ){
                                skip = false;
                            }
                            else {
                                newRowData.addElement( columnData );
                            }
                        }
                        // A last row without a row separator is added only if it has fields and
                        // lies past the skipped rows.
                        if( newRowData.size() > 0 ){
                            if( fetchNext || rowsRetrieved >= skippedRowsCount ){
                                maxColumnsCount = Math.max(maxColumnsCount, newRowData.size());
                                newRows.addElement(newRowData);
			    }
                        }

			// Column names are reset only by a full retrieve. A fetchNext keeps the names already
			// known.
			if( !fetchNext ){
				if( firstRowAsColumnNames ) {
					// Get the column names from first row
					if( newRows.size() == 0 ){
						throw new IllegalArgumentException("Column names not found");
					}
					columnNames = (Vector) newRows.elementAt(0);
					newRows.removeElementAt(0);
				}
				else {
					columnNames = new Vector();
				}
			}

			// Unnamed columns get 1-based names. With 2 names and 4 columns, the names Column_3
			// and Column_4 are added.
			for(int i = columnNames.size(); i < maxColumnsCount; i++ ){
				columnNames.addElement("Column_" + (i+1) );
			}
			// The table is replaced unless this is a fetchNext with AppendDataOnFetchNext set.
			if( !fetchNext || !appendDataOnFetchNext ){
				dataTable = new Table();
			}
			Record record;
			Vector rowData;
                        // Appended records continue the numbering after the existing ones.
                        int startIndex = dataTable.getTotalRecords();

			for(int j = 0; j < newRows.size();  j++ ){
				rowData = (Vector) newRows.elementAt(j);
				// Shorter rows are padded with null up to maxColumnsCount.
				rowData.setSize(maxColumnsCount);
				record = new Record(rowData);
                                record.setIndex(startIndex + j);
                                record.setRowStatus("NM");
				dataTable.addRecord(record);
			}
			refreshData();
		}
		catch(Exception ex){
			// Failures during a fetchNext are not printed. Only the false result reports them.
			if( !fetchNext )
                        System.out.println("Exception while retrieving data : "+ ex.getMessage() );
			return false;
		}		
		return true;
	}
	
    /**
     * The write order must match the read order in readExternal.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal( out );
		out.writeUTF( getFile() );
		out.writeUTF( getURL() );
		out.writeBoolean( isURLConnectionEnabled() );
		out.writeUTF( getSkippedColumns() );
    }
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal( in );
		// Setters are used here, so a property change event fires for each restored value.
		setFile( in.readUTF() );
		setURL( in.readUTF() );
		setURLConnectionEnabled( in.readBoolean() );
		setSkippedColumns( in.readUTF() );
    }
    /**
     * Relies on the input stream left open when a retrieve stopped at FetchSize. Reaching the
     * end of the stream is treated as the end of data.
     */
    public boolean nextData() {
      try {
        if( in == null ){
          return false; // No more data
        }
        PushbackInputStream pin = in instanceof PushbackInputStream
          ? (PushbackInputStream) in : new PushbackInputStream( in );
        in = pin;
        int next = pin.read();
        if( next == -1 ){
          return false; // No more data
        }
        pin.unread( next );
      } catch (Exception ex) {
         return false;
      }      
      // The fetchNext flag is set only for the length of this call and is cleared again whatever
      // the result.
      fetchNext = true;
      boolean finished = retrieveData(in);
      fetchNext = false;
      return finished;
    }
}
