// Stand-in for two Mobile Vision types (play-services-vision) merged under one name:
// VisionObject(TextDetectorClient) is the TextRecognizer, VisionObject(2) is a Frame with a
// bitmap and its metadata. detect() hands the frame's pixels to Tesseract (TextDetectorClient)
// and splits what it reads into blocks (paragraphs), lines and words.
package unnamed;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.nio.ByteBuffer;

public final class VisionObject {
    public TextDetectorClient client;
    public Bitmap bitmap;
    public Object metadata;

    public VisionObject(TextDetectorClient client) {
        this.client = client;
    }

    public VisionObject(int kind) {
        this.metadata = new ImageMetadata();
    }

    public SparseArray<RecognizedBlock> detect(VisionObject frame) {
        SparseArray<RecognizedBlock> blocks = new SparseArray<>();
        Bitmap bitmap = frame.bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        ByteBuffer rgba = ByteBuffer.allocateDirect(argb.length * 4);
        for (int p : argb) {
            rgba.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
        }
        rgba.flip();
        String text = client.recognize(rgba, width, height);
        for (String paragraph : text.split("\\n\\s*\\n")) {
            if (paragraph.trim().isEmpty()) {
                continue;
            }
            RecognizedBlock block = new RecognizedBlock(paragraph.trim());
            for (String lineText : paragraph.split("\\n")) {
                if (lineText.trim().isEmpty()) {
                    continue;
                }
                RecognizedText line = new RecognizedText(lineText.trim());
                for (String word : lineText.trim().split("\\s+")) {
                    line.components.add(new RecognizedText(word));
                }
                block.components.add(line);
            }
            blocks.append(blocks.size(), block);
        }
        return blocks;
    }

    public void release() {
        if (client != null) {
            client.release();
        }
    }
}
