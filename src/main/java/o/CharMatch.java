package o;

public final class CharMatch {
    private CharMatch() {
    }

    public static boolean sameChar(char first, char second, boolean ignoreCase) {
        if (first == second) return true;
        if (!ignoreCase) return false;
        return Character.toUpperCase(first) == Character.toUpperCase(second)
                || Character.toLowerCase(first) == Character.toLowerCase(second);
    }
}
