/*
 * Declares an empty interface with no members in the pager package.
 */
package com.google.accompanist.pager;

public interface g {
}
