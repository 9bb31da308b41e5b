/*
 * One loop of a nest: its position, name, bounds and step, with a copy of the bounds taken by
 * setNormalize for deNormalize.
 */
package isv.model;

public class LoopNest
{
  public int idx;
  public int low, up;
  public boolean doall;
  public int step;
  public int norm_l, norm_u, norm_s;
  public String name;

  public LoopNest(int lp) {
    idx = lp;
    name = "i"+(lp+1);
  }
  public LoopNest(int lp, String nm) {
    idx = lp;
    if (nm == null)
      name = "i" + lp;
    else
      name = nm;
  }

  public LoopNest(LoopNest src) {
    idx = src.idx;
    name = src.name;
    low = src.low;
    up = src.up;
    doall = src.doall;
    step = src.step;
    norm_l = src.norm_l;
    norm_u = src.norm_u;
    norm_s = src.norm_s;
  }

  public void setNormalize() {
    norm_l = low;
    norm_u = up;
    norm_s = step;
  }

  public int deNormalize(int i) {
    // With a positive step other than 1 this is norm_l + (i - norm_l) / norm_s using integer
    // division; for norm_l 2, step 3 and i 8 it gives 2 + 6/3 = 4.
    return norm_s==1? i : norm_s>0 ? norm_l+(i-norm_l)/norm_s : norm_u+(i+norm_u)/norm_s;
  }

}
