package com.valrovio.fetalHealth.consumer.download;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    private FileUtil(){}

    /**
     * 将InputStream形式转成File，并赋给个存储路径
     * @param absPath 文件存储路径
     * @param byteStream 源文件
     * @return 写入的文件，byteStream为空时返回null
     * @throws IOException when the file cannot be opened or the copy fails; a partly written file
     *                     is removed
     */
    public static File writeFile(String absPath, InputStream byteStream) throws IOException {
        File file = null;

        // A null stream returns null without touching the path.
        if (byteStream == null) {
            return null;
        }

        // absPath is the full file path, not a directory; an existing file is overwritten.
        file = new File(absPath);


        // Both streams close here, which also closes the response body stream.
        try (
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                InputStream inputStream = byteStream;
        ) {
            byte[] data = new byte[1024];
            int len;

            while ((len = inputStream.read(data)) != -1) {
                fileOutputStream.write(data, 0, len);
            }
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
