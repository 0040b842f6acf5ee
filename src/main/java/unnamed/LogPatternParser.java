package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The line template of the file printer, parsed into formatters. pattern finds the parameters
 * ({d}, {d HH:mm}, {l}, {L}, {t}, {m}); group 1 is the text between the braces. The file printer
 * runs formatters in list order over the template for each line.
 */
public final class LogPatternParser {
    public static final Pattern pattern = Pattern.compile("\\{([^{}]*)\\}");

    public List<TemplateFormatter> formatters = new ArrayList<>();
}
