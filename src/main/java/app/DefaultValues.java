package app;

public abstract class DefaultValues {
    /**
     * A shared final reference, so every reader gets the same Boolean.FALSE.
     */
    public static final Boolean falseFlag = Boolean.FALSE;
}
