package androidx.cardview;

public final class R {

  public static final class attr {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] cardViewAttrs;

    static {
      cardViewAttrs = new int[]{
          16843071, // 0
          16843072, // 1
          2130968735, // 2
          2130968736, // 3
          2130968737, // 4
          2130968739, // 5
          2130968740, // 6
          2130968741, // 7
          2130968886, // 8
          2130968887, // 9
          2130968889, // 10
          2130968890, // 11
          2130968892, // 12
      };
    }
  }
}
