package com.edu.billflow.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BlankTextFormatterTest {

    @Test
    public void writesAmountsInFiguresAndCapitalFigures() {
        assertEquals("1234.50", BlankTextFormatter.formatAmount("1234.5"));
        assertEquals("", BlankTextFormatter.formatAmount("abc"));

        assertEquals("壹仟贰佰叁拾肆元伍角整", BlankTextFormatter.convertAmount("1234.50"));
        assertEquals("壹万零叁元整", BlankTextFormatter.convertAmount("10003"));
        assertEquals("壹拾万元零伍分", BlankTextFormatter.convertAmount("100000.05"));
        assertEquals("贰亿零壹佰万元整", BlankTextFormatter.convertAmount("201000000"));
        assertEquals("零元整", BlankTextFormatter.convertAmount("0"));
        // For an amount under one, format writes only the jiao and fen parts, with no yuan part.
        // Empty input gives an empty string.
        assertEquals("柒角捌分", BlankTextFormatter.format("0.78"));
        assertEquals("", BlankTextFormatter.format(""));
    }
}
