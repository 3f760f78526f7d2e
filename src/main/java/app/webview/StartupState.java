package app.webview;

public final class StartupState {
    public static int stage;
}
