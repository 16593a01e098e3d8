package nl.selvador.android.libraries.utils;

public final class R {
    public static final class attr {
        public static final int statefulOff = 2130772018;
        public static final int statefulOn = 2130772017;
    }
    public static final class styleable {
        public static final int[] IconStateful = { 2130772017, 2130772018 };
        public static final int IconStateful_statefulOff = 1;
        public static final int IconStateful_statefulOn = 0;
    }
}
