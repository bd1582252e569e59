/*
 * Gives a list of Location objects its own named type without adding any members.
 */
package com.lorrivia.rentrentbike.bean;

import java.util.ArrayList;

public class ListLocation extends ArrayList<Location> {
}
