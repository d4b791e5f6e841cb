import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Properties;

/**
 * Writes the app's bundled literals, assets/literals/LITERALS (the serialized HashMap of label
 * key to text that utils/Literals reads), from a UTF-8 properties file. The build runs it:
 * java scripts/Literals.java src/main/literals/literals.properties target/assets/literals/LITERALS
 */
public class Literals {

    public static void main(String[] args) throws Exception {
        Properties texts = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.UTF_8)) {
            texts.load(in);
        }
        HashMap<String, String> literals = new HashMap<String, String>();
        for (String key : texts.stringPropertyNames())
            literals.put(key, texts.getProperty(key));
        new java.io.File(args[1]).getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(args[1]))) {
            out.writeObject(literals);
        }
    }
}
