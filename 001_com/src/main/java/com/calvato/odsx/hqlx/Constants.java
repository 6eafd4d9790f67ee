/*
 * Declares an empty class with no fields, methods or constants.
 */
package com.calvato.odsx.hqlx;

public class Constants {
}
