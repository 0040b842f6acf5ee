/*
 * Turns a JSON array string into an ArrayList of objects of a given class, using Gson. The text is
 * first parsed into one JsonElement tree and checked for trailing content. Each array element is
 * then converted on its own.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.internal.Streams;

public abstract class JsonListParser {
    public static final Gson gson = new Gson();

    /**
     * Parses a JSON array string into a list whose elements are converted to the given class.
     */
    public static ArrayList parseList(Class cls, String json) {
        // 1. 创建解析工具类和结果集容器
        Gson tool = new Gson();
        final ArrayList list = new ArrayList<>();
        // 2. 创建json字符流读取会话
        final StringReader source = new StringReader(json);
        // If the tree is a JsonNull or any non-array, getAsJsonArray in the loop throws
        // IllegalStateException, so such input never yields an empty list.
        JsonElement jsonElement;
        try {
            final JsonReader reader = new JsonReader(source);
            jsonElement = Streams.parse(reader);
            // Anything but a JSON null must be followed by the end of the document
            if (!(jsonElement instanceof JsonNull) && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            // Malformed text and bad numbers both surface as JsonSyntaxException, and other read
            // failures as JsonIOException.
            throw new JsonSyntaxException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        // 3. 获取json数组内的所有元素
        for (Object elem : jsonElement.getAsJsonArray()) {
            // 4. 存入已有的结果集中
            list.add(tool.fromJson((JsonElement) elem, TypeToken.get(cls)));
        }
        return list;
    }
}
