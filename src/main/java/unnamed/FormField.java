package unnamed;

import java.io.InputStream;
import java.io.Serializable;

/**
 * Serializable description of one form field sent with a request.
 */
public final class FormField implements Serializable {

	public static enum FieldType {

		String,
        File,
        Form

    }

    public String name;
    public FieldType type;
    public String value;
    public String contentType;
    private InputStream stream;
    public String fileName;

    /**
     * The field holds the given name, value and type, "plain-text" and an empty fileName.
     */
    public FormField(String name, String value, FieldType type) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.contentType = "plain-text";
        this.stream = null;
        this.fileName = "";
    }

}
