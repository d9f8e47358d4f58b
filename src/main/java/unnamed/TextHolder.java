/*
 * Holds a single string set by the constructor, exposed only through a getter.
 */
package unnamed;

public class TextHolder {
    private String value;

    public TextHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
