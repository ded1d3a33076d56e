/*
 * Factory for pools that hands out a new empty ArrayList per call.
 */
package app.pool;

import java.util.ArrayList;

public class ListFactory implements Pools.Factory {
    @Override
    public Object create() {
        return new ArrayList<>();
    }
}
