/*
 * Serializable record of one patch whose public fields Gson reads and writes by name; identity
 * rests on id and checksum only, so patches differing just in order, force flag, description or
 * URL count as equal.
 */
package com.ralvevo.jalsalia.patcher;

import java.io.Serializable;

/**
 * <p>patch</p>
 */
public class Patch implements Serializable {
    public int id;
    public int is_force;
    public String desc;
    public String checksum;
    public String download_url;
    public int patch_order;

    @Override
    public String toString() {
        return "Patch{" +
                "id=" + id +
                ", checksum='" + checksum + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Patch patch = (Patch) o;

        if (id != patch.id) return false;
        return checksum != null ? checksum.equals(patch.checksum) : patch.checksum == null;

    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, which keeps hash-based sets
        // consistent.
        int result = id;
        result = 31 * result + (checksum != null ? checksum.hashCode() : 0);
        return result;
    }
}
