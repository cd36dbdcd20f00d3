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
     * The earlier assignments to type and contentType are overwritten. The end state is the given
     * name, value and type, "plain-text" and an empty fileName.
     */
    public FormField(String name, String value, FieldType type) {
        this.type = FieldType.String;
        this.name = "";
        this.name = name;
        this.value = value;
        this.contentType = "";
        this.type = type;
        this.contentType = "plain-text";
        this.stream = null;
        this.fileName = "";
    }

}
