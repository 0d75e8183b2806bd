/*
 * Holds a display label and a file path, both set in the constructor and read back through
 * getters.
 */
package basi.photoeditor.soft;

public class FileEntry {
	String label;
	String filePath;

	public FileEntry(String label, String filePath) {
		super();
		this.label = label;
		this.filePath = filePath;
	}

	public String getLabel() { 
		return label;
	}

	public String getFilePath() {
		return filePath;
	}

}
