/*
 * IOException holding two positions that are fixed at construction: the output index reached and
 * the input index where encoding stopped, both read back through getters.
 */
package com.novell.io;

/**
 * Thrown by an encoder when the output buffer is full: tells how far the output was written
 * and where the input stopped, so the caller can flush and go on from there.
 */
public class EncodingBufferFullException extends java.io.IOException
{
  public EncodingBufferFullException(int outputIndex, int inputIndex)
  {
    this.outputIndex = outputIndex;
    this.inputIndex = inputIndex;
  }

  public int getOutputIndex() { return outputIndex; }

  public int getInputIndex() { return inputIndex; }

  private int outputIndex;
  private int inputIndex;
}
