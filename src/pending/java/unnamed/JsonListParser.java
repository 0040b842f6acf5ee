package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

public abstract class JsonListParser {
    public static final GsonParser gson = new GsonParser();

    /**
     * Parses a JSON array string into a list whose elements are converted to the given class.
     */
    public static ArrayList parseList(Class cls, String json) {
        // 1. 创建解析工具类和结果集容器
        GsonParser tool = new GsonParser();
        final ArrayList list = new ArrayList<>();
        // 2. 创建json字符流读取会话
        final StringReader source = new StringReader(json);
        JsonTreeElement jsonElement;
        try {
            final JsonReader reader = new JsonReader(source);
            jsonElement = JsonStreams.parse(reader);
            // Anything but a JSON null must be followed by the end of the document
            if (!(jsonElement instanceof JsonNullElement) && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonNumberException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonNumberException(e);
        } catch (NumberFormatException e) {
            throw new JsonNumberException(e);
        } catch (IOException e) {
            throw new JsonIoError(e);
        }
        // 3. 获取json数组内的所有元素
        for (Object elem : jsonElement.asArray().elements) {
            // 4. 存入已有的结果集中
            list.add(tool.fromJson((JsonTreeElement) elem, TypeToken.get(cls)));
        }
        return list;
    }
}
