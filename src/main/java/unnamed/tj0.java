package unnamed;

public interface tj0 extends InstanceProvider, ViewModelCreator, Provider {
}
