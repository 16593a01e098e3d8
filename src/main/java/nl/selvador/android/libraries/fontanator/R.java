package nl.selvador.android.libraries.fontanator;

public final class R {
    public static final class attr {
        public static final int ftDirectory = 2130772015;
        public static final int ftExtension = 2130772016;
        public static final int ftFont = 2130772014;
    }
    public static final class styleable {
        public static final int[] Fontanator = { 2130772014, 2130772015, 2130772016 };
        public static final int Fontanator_ftDirectory = 1;
        public static final int Fontanator_ftExtension = 2;
        public static final int Fontanator_ftFont = 0;
    }
}
