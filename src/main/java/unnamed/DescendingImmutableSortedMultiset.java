/*
 * Presents a sorted multiset in reverse order by delegating every call to the wrapped forward
 * instance. Counts and size pass through unchanged, the first and last entries swap, and X1 hands
 * back forward.
 */
package unnamed;

@zy1
@v03
public final class DescendingImmutableSortedMultiset<E> extends ne3<E> {
  public final transient ne3<E> forward;

  public DescendingImmutableSortedMultiset(ne3<E> forward) {
    this.forward = forward;
  }

  @Override
  public int E2(@tt0 Object element) {
    return forward.E2(element);
  }

  @Override
  public ms4.a<E> H(int index) {
    return forward.entrySet().b().g0().get(index);
  }

  @Override
  @tt0
  public ms4.a<E> firstEntry() {
    return forward.lastEntry();
  }

  @Override
  @tt0
  public ms4.a<E> lastEntry() {
    return forward.firstEntry();
  }

  @Override
  public int size() {
    return forward.size();
  }

  @Override
  public boolean n() {
    return forward.n();
  }

  @Override
  public ne3<E> X1() {
    return forward;
  }

  @Override
  public pe3<E> q() {
    return forward.q().descendingSet();
  }

  @Override
  public ne3<E> R2(E upperBound, a50 boundType) {
    // R2 maps to forward.f1 with the same bound, then reverses the result through X1; f1 below
    // mirrors this with forward.R2.
    return forward.f1(upperBound, boundType).X1();
  }

  @Override
  public ne3<E> f1(E lowerBound, a50 boundType) {
    return forward.R2(lowerBound, boundType).X1();
  }

}
