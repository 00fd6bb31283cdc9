package com.valrotec.client;

//******************************************************************************
//
// Class InvalidMaskException
//
//******************************************************************************

public class InvalidMaskException extends java.lang.Exception
{
} /* class InvalidMaskException */
