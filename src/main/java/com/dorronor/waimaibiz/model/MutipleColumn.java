/*
 * Groups three ColumnData cells, left, middle and right, each pairing text with an integer weight;
 * the constructor sets them, but they stay public and mutable.
 */
package com.dorronor.waimaibiz.model;

public class MutipleColumn {
    public ColumnData leftColumn;
    public ColumnData middleColumn;
    public ColumnData rightColumn;

    public MutipleColumn(ColumnData left, ColumnData middle, ColumnData right) {
        leftColumn = left;
        middleColumn = middle;
        rightColumn = right;
    }

    public static class ColumnData {
        public int weight;
        public String text;

        public ColumnData(int weight, String text) {
            super();
            this.weight = weight;
            this.text = text;
        }
    }
}
