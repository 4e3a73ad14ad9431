package com.e.resources_b;

public final class ResourceIdsB {

    public static final class Ids {

        /**
         * Same value as in ResourceIdsA and ResourceIdsC. Being a compile-time constant, it is
         * inlined into callers.
         */
        public static final int          resourceId                      = 2131820797;

        private Ids() {
            // do not instantiate
        }
    }

    private ResourceIdsB() {
        // do not instantiate
    }
}
