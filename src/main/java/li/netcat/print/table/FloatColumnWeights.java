/*
 * Keeps one float weight per table column in a growable array and answers with a shared default
 * for any column never set. getAll and sum turn this view into a full per-column array or a prefix
 * total. Stored entries cover only the columns up to the highest one set.
 */
package li.netcat.print.table;

class FloatColumnWeights
{
  private float[] values;

  private float defaultValue;

  public FloatColumnWeights(float defaultValue)
  {
    values = new float[0];
    this.defaultValue = defaultValue;
  }

  public void set(int column, float weight)
  {
    // The cap at 1024 bounds how large a single set call can grow the array, and the same check
    // rejects negative indexes.
    if(column < 0 || column >= 1024)
    {
      throw new IllegalArgumentException(
        "index must be >= 0 and < 1024, current value = "+column);
    }
    if (column >= values.length)
    {
      // The array grows to exactly column + 1 and the gap is filled with the default, so skipped
      // columns still read as unset. E.g. length 2 and set(5, w) leave indexes 2..4 at the
      // default.
      float[] cl = new float[column + 1];
      System.arraycopy(values, 0, cl, 0, values.length);
      for(int i = values.length; i < cl.length; i++)
      {
        cl[i] = defaultValue;
      }
      values = cl;
    }
    values[column] = weight;
  }

  public float get(int column)
  {
    if(column >= values.length)
    {
      return defaultValue;
    }
    return values[column];
  }

  public float[] getAll(int nrOfColumns)
  {
    float[] r = new float[nrOfColumns];
    if (values.length >= nrOfColumns)
    {
      System.arraycopy(values, 0, r, 0, nrOfColumns);
    }
    else
    {
      System.arraycopy(values, 0, r, 0, values.length);
      for (int i = values.length; i < r.length; i++)
      {
        r[i] = defaultValue;
      }
    }
    return r;
  }
  
  /**
   * Adds the weights of columns 0 to column - 1, counting columns past the array at the default.
   * E.g. values {2, 3} and default 1 give sum(4) = 2 + 3 + 2*1 = 7.
   */
  public float sum(int column)
  {
    float r = 0.0f;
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
