package app;

public abstract class DefaultValues {
    /**
     * A shared final reference, so every reader gets the same Boolean.FALSE.
     */
    public static final Boolean falseFlag = Boolean.FALSE;

    /** Debug logging and debug toasts; off in this build. */
    public static final Boolean isOpenLog = falseFlag;
}
