/*
 * Base for formatters that hold a template string and produce text from a source string, a number,
 * a count and two further strings.
 */
package unnamed;

public abstract class TemplateFormatter {
   public final String template;

   public TemplateFormatter(String template) {
	   this.template = template;
   }

   public abstract String format(String source, long number, int count, String first, String second);
}
