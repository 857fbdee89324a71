// Stand-in for Glide's stream Encoder under the name the code uses, implemented by app.task.DispatchingCallback.
package encoding;

import java.io.File;

public interface FileEncoder {
    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
