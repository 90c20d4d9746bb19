/*
 * Twelve fixed stages with ranks 0 to 10 and alternating terminal flags, two of them at rank 10;
 * next and previous index STAGES by rank, so the array order must match rank.
 */
package unnamed;

public class Stage {
  final public static Stage STAGE_0 = new Stage(0, false);
  final public static Stage STAGE_1 = new Stage(1, true);
  final public static Stage STAGE_2 = new Stage(2, false);
  final public static Stage STAGE_3 = new Stage(3, true);
  final public static Stage STAGE_4 = new Stage(4, false);
  final public static Stage STAGE_5 = new Stage(5, true);
  final public static Stage STAGE_6 = new Stage(6, false);
  final public static Stage STAGE_7 = new Stage(7, true);
  final public static Stage STAGE_8 = new Stage(8, false);
  final public static Stage STAGE_9 = new Stage(9, true);
  final public static Stage STAGE_10 = new Stage(10, false);
  final public static Stage STAGE_10_ALT = new Stage(10, true);

  final public static Stage[] STAGES = {
      STAGE_0, STAGE_1, STAGE_2, STAGE_3, STAGE_4, STAGE_5, STAGE_6, STAGE_7, STAGE_8, STAGE_9, STAGE_10, STAGE_10_ALT
  };
  
  final public int rank;
  final public boolean terminal;
  
  public Stage(int rank, boolean terminal) {
    this.rank = rank;
    this.terminal = terminal;
  }
  
  public boolean precedes(Stage stage){
    // A lower rank always precedes; an equal rank precedes only when this stage is non-terminal or
    // is STAGE_9.
    return rank < stage.rank || (!terminal || STAGE_9 == this) && rank == stage.rank;
  }

  public Stage next(){
    if (!terminal) {
      // STAGE_10 is non-terminal, so its next is STAGES[11], STAGE_10_ALT.
      return STAGES[rank + 1];
    }
    return this;
  }

  public Stage previous(){
    if (terminal){
      Stage result = STAGES[rank - 1];
      // STAGE_10_ALT steps back to STAGE_9, which is terminal, so it returns STAGE_0.
      if (!result.terminal){return result;}
      else {return STAGE_0;}
    }
    return this;
  }
        
}
