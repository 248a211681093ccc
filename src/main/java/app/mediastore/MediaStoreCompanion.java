package app.mediastore;

/** MediaStoreQuery.Companion: the Kotlin companion of the query class; it holds no members. */
public final class MediaStoreCompanion {
}
