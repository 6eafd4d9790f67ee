package javax.infobus; public interface InfoBusMember {}
