package s2;

/** Stand-in for a shrunk text listener: keeps the last text, and may pass texts on to f. */
public class e_2 {
  public e_2 f;
  public String text;

  public void b(String text) {
    this.text = text;
  }
}
