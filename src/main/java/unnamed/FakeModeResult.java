package unnamed;

/** A fake-mode result: FakeMode only checks it for null. */
public interface FakeModeResult {
}
