/*
 * Adds no members, so an instance offers only what interface e itself supplies.
 */
package callback;

import u4.e;

public final class NoOpCallback implements e {
}
