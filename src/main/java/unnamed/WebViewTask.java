package unnamed;

import android.webkit.WebView;

/**
 * Runs one of two static p8 calls on a WebView with a script string. The choice is fixed by the
 * opcode passed to the constructor.
 */
public final class WebViewTask implements Runnable {

    public final int opcode;
    public final WebView webView;
    public final String script;

    public WebViewTask(WebView webView, String script, int opcode) {
        this.opcode = opcode;
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        String str = this.script;
        WebView webView = this.webView;
        // Opcode 0 uses d; every other value, not just 1, uses e.
        switch (opcode) {
            case 0:
                com.applovin.impl.p8.d(webView, str);
                return;
            default:
                com.applovin.impl.p8.e(webView, str);
                return;
        }
    }
}
