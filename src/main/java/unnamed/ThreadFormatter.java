package unnamed;

/**
 * Replaces its template parameter with a text field of the line: field 1 is the tag ("{t}"),
 * field 0 the message ("{m}").
 */
public final class ThreadFormatter extends TemplateFormatter {
    public final int field;

    public ThreadFormatter(String template, int field) {
        super(template);
        this.field = field;
    }

    @Override
    public String format(String source, long number, int count, String first, String second) {
        String value = field == 1 ? first : second;
        return source.replace(template, String.valueOf(value));
    }
}
