/*
 * Holds one int size per table column, such as the minimum widths and width constraints TablePrint
 * keeps. It stores values only up to the highest column set and reports a per-instance default for
 * the rest.
 */
package li.netcat.print.table;

class IntColumnSizes
{
  private int[] values;

  private int defaultValue;

  public IntColumnSizes(int defaultValue)
  {
    values = new int[0];
    this.defaultValue = defaultValue;
  }

  public void set(int column, int value)
  {
    if(column < 0 || column >= 1024)
    {
      throw new IllegalArgumentException(
        "index must be >= 0 and < 1024, current value = "+column);
    }
    // The array only grows, and new slots up to the requested column are seeded with the default
    // so unset columns keep answering as before.
    if (column >= values.length)
    {
      int[] cl = new int[column + 1];
      System.arraycopy(values, 0, cl, 0, values.length);
      for (int i = values.length; i < cl.length; i++)
      {
        cl[i] = defaultValue;
      }
      values = cl;
    }
    values[column] = value;
  }

  public int get(int column)
  {
    if (column >= values.length)
    {
      return defaultValue;
    }
    return values[column];
  }

  /**
   * Returns a new array of exactly nrOfColumns entries. Stored values are cut off when there are
   * more and padded with the default when there are fewer.
   */
  public int[] toArray(int nrOfColumns)
  {
    int[] r = new int[nrOfColumns];
    if (values.length >= nrOfColumns)
    {
      System.arraycopy(values, 0, r, 0, nrOfColumns);
    }
    else
    {
      System.arraycopy(values, 0, r, 0, values.length);
      for (int i = values.length; i < nrOfColumns; i++)
      {
        r[i] = defaultValue;
      }
    }
    return r;
  }

  /**
   * Total of the sizes of the columns before column, with unset ones counted at the default. E.g.
   * values {10, 20} and default 5 give sum(3) = 10 + 20 + 5 = 35.
   */
  public int sum(int column)
  {
    int r = 0;
    if (values.length >= column)
    {
      for (int i = 0; i < column; i++)
      {
        r += values[i];
      }
    }
    else
    {
      for (int i = 0; i < values.length; i++)
      {
        r += values[i];
      }
      r += (column - values.length)*defaultValue;
    }
    return r;
  }
}
